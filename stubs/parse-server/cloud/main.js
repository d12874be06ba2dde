// Stand-in for the game's own cloud code (its server can't be had): the one function the app
// calls. updateUser marks the referral of the user params.userId as paid to the referrer and
// returns that user.
Parse.Cloud.define('updateUser', async (request) => {
  const user = await new Parse.Query(Parse.User).get(request.params.userId, { useMasterKey: true });
  user.set('referrerStatus', true);
  return user.save(null, { useMasterKey: true });
});
